/*
 * Contract for items that expose a title and a name.
 */
package com.ixsatro.client.android.core.model;

public interface Described {

  public abstract String getTitle();
  public abstract String getName();

}
