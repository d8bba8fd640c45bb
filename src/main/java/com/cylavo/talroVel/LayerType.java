/*
 * Ordinal-bearing key that ObjectGroup uses to order and filter children.
 */
package com.cylavo.talroVel;

public interface LayerType {

    public int ordinal();
    
}
