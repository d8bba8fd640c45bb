/*
 * Integer callback holding a fixed button owner; its onResult does nothing.
 */
package com.cylavo.talroVel;

class IndexedTask extends IntCallback {

    final ButtonSprite owner;

    IndexedTask( ButtonSprite pOwner ) {
        owner = pOwner;
    }

    @Override
    public void onResult( int pIndex ) {
    }
}
