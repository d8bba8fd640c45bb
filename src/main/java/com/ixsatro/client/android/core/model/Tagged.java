/*
 * Empty marker interface that declares no members.
 */
package com.ixsatro.client.android.core.model;

public interface Tagged {

}
