/*
 * Picks a swipe background color for a list position from four color resources, repeating every
 * four positions; a fifth resource sits in the final fallback branch.
 */
package com.prirerix.sabarkantha.colors;

import android.content.Context;

import com.prirerix.sabarkantha.R;

public class SwipeColors {
    // Cycles through four colors by position
    public static int getSwipeColor(Context context, int i){
        int color = 0;
        // Example: position 5 fails this test, and then (5-1)%4==0 selects red. Positions 0, 4 and
        // 8 all land here.
        if(i==0 || i%4==0){
            color = context.getResources().getColor(R.color.swipe_light_blue);
        }else if(i==1 || (i-1)%4==0){
            color = context.getResources().getColor(R.color.swipe_light_red);
        }else if(i==2 || (i-2)%4==0){
            color = context.getResources().getColor(R.color.swipe_light_yellow);
        }else if(i==3 || (i-3)%4==0){
            color = context.getResources().getColor(R.color.swipe_light_green);
        }else{
            color = context.getResources().getColor(R.color.black20);
        }
        return color;
    }
}
