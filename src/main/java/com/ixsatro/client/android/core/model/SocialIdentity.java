/*
 * Identity with a short name, plus two shared instances, NO_OP_PROVIDER and DEFAULT_PROVIDER.
 */
package com.ixsatro.client.android.core.model;

public interface SocialIdentity {

  public static final SocialIdentity NO_OP_PROVIDER = new NoOpIdentity();

  public static final SocialIdentity DEFAULT_PROVIDER = new DefaultIdentity();

  String getShortName();

}
