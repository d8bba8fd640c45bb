/*
 * Starts a new screen by building an explicit Intent for the given class and context.
 */
package com.cylavo.talroVel;

import android.content.Context;
import android.content.Intent;

public class ActivityLauncher {

    public synchronized static void launchActivity(Context pActivity, Class pClass){
        Intent intent = new Intent(pActivity, pClass);
        pActivity.startActivity(intent);
    }
    
}
