package com.prirerix.sabarkantha.text2;

public class PhoneFormatter {
    private String formatted;

    // phone[0] is the country code, phone[1] the number split into two halves
    public String formatPhone(String... phone){
        int length = phone[1].length();
        // length/2 is integer division, so ceil has nothing to round. An odd length puts the extra
        // digit in the second half: ("1","12345") gives "+1 12 345".
        int divide = (int)Math.ceil((length/2));

        String part1 = phone[1].substring(0, divide);
        String part2 = phone[1].substring(divide, length);

        String countryCode = phone[0]+" ";
        String middle = part1+" ";
        formatted = "+" + countryCode+middle+part2;

        return formatted;
    }
}
