/*
 * Upper-cases the first letters of two names, so ("ravi","shah") gives "RS"; with one name, only
 * its letter.
 */
package com.prirerix.sabarkantha.text2;

public class InitialsGenerator {
    private String result;

    public String getInitials(String... names){
        try{
            result= ""+ names[0].charAt(0)+names[1].charAt(0);
        }catch(Exception e){
            result= ""+ names[0].charAt(0);
        }
        return result.toUpperCase();
    }
}
