/*
 * Picks "a" or "b" on each call to counterCal, filling one count up to its target and then the
 * other, and saves each step through PreferenceManager. When the counts add up to the stored
 * fixparam1 plus fixparam2, both counts are zeroed and the targets are saved, shifted by the
 * variant while vreset holds.
 */
package com.elderio.kaiseshighrapatankoniyantritkare.callcounterdemo;

import android.content.Context;

public class ParamCounter {
    /**
     * Static, so each new ParamCounter replaces the context for every caller.
     */
    static Context aContext;

    static int loop = 0;

    public ParamCounter(Context cntext) {
        this.aContext = cntext;
    }

    public static String counterCal(int v1, int v2, int fixparam1, int fixparam2, int fixpriority, int fixvariant, boolean vreset) {


        int par1;
        int par2;
        int abtimes;
        int varianttmp = fixvariant;

        String aorb = "a";

        // Priority 0 counts v1 against fixparam1 first. Any other value swaps both the targets and
        // the labels.
        if (fixpriority == 0) {
            par1 = fixparam1;
            par2 = fixparam2;
            abtimes = 0;
        } else {
            par1 = fixparam2;
            par2 = fixparam1;
            abtimes = 1;
        }

        // The cycle length comes from the stored fixed params, not from the arguments.
        int ttl = PreferenceManager.getFixParam1() + PreferenceManager.getFixParam2();

        if (v1 < par1) {
            aorb = abtimes == 0 ? "a" : "b";
            v1++;
            PreferenceManager.setVarV1(v1);

        } else if (v2 < par2) {
            aorb = abtimes == 0 ? "b" : "a";
            v2++;
            PreferenceManager.setVarV2(v2);


        }

        // Example with params 2 and 1, priority 0, variant 1 and vreset true: the calls return a,
        // a, b. The sum then reaches 3, so par1 becomes 1, par2 becomes 2, and both are saved with
        // the counts set to 0.
        if (v1 + v2 == ttl) {
            if (vreset) {
                par1 -= varianttmp;
                par2 += varianttmp;

                // A shift that would make par1 negative is undone, and vreset is cleared in
                // storage.
                if (par1 < 0) {
                    PreferenceManager.setVReset(false);
                    par1 += varianttmp;
                    par2 -= varianttmp;
                }
            } else {
                v1 = 0;
                v2 = 0;

                PreferenceManager.setVarParam1(par1);
                PreferenceManager.setVarParam2(par2);
                PreferenceManager.setVarV1(v1);
                PreferenceManager.setVarV2(v2);

            }
            v1 = 0;
            v2 = 0;


            PreferenceManager.setVarParam1(par1);
            PreferenceManager.setVarParam2(par2);
            PreferenceManager.setVarV1(v1);
            PreferenceManager.setVarV2(v2);


        }

        return aorb;

    }
}
