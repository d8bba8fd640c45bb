/*
 * Base for social network providers that keep per-user social data on a User under a storage key
 * and exchange it in JSON documents under a JSON key. A static list of providers is built on first
 * use by reflection from fixed class names. The static saveAll, readAll and updateAll use that
 * list to fan one JSON document out to every loaded provider. By default the storage key is the
 * provider's full key and the JSON key is its short name, the second dot-separated segment of the
 * full key.
 */
package com.ixsatro.client.android.core.model;

import com.ixsatro.client.android.core.util.Logger;
import com.ixsatro.client.android.core.util.SetterIntent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class SocialProvider implements ReceiverProvider, SocialIdentity {

  ////////////////////////////////////////////////////////////////////////////////////////////////

  // Static

  ////////////////////////////////////////////////////////////////////////////////////////////////

  private static List<SocialProvider> providers = null;

  /**
   * Each class is loaded by name and built with its no-argument constructor, so it must be a
   * public concrete SocialProvider subclass on the classpath.
   */
  private static final String[] providerClassNames = new String[] {
      "com.ixsatro.client.android.core.spi.oauthfacebook.OAuthFacebookSocialProvider",
      "com.ixsatro.client.android.core.spi.myspace.MySpaceSocialProvider",
      "com.ixsatro.client.android.core.spi.twitter.TwitterSocialProvider", };

  public static void saveAll(final User user, final JSONObject root) {
    for (SocialProvider _provider_ : SocialProvider.getProviders()) {
      _provider_.saveTo(user, root);
    }
  }

  /**
   * Matches the full key ignoring case and returns the first match, or null when none matches.
   */
  public static SocialProvider findByName(final String name) {
    for (SocialProvider provider : SocialProvider.getProviders()) {
      if (provider.getFullKey().equalsIgnoreCase(name)) {
        return provider;
      }
    }
    return null;
  }

  public static List<SocialProvider> getProviders() {

    if (providers == null) {

      providers = new ArrayList<SocialProvider>();

      // A class that fails to load, instantiate or cast is logged and skipped, so the list can
      // hold fewer entries; the list is kept after the first call even if it is empty.
      for (int i = 0; i < providerClassNames.length; i++) {
        try {
          Class<?> providerClass = Class.forName(providerClassNames[i]);
          SocialProvider provider = (SocialProvider) providerClass.newInstance();
          providers.add(provider);
        } catch (Exception e) {
          Logger.error("error instantiating social provider: " + e.getLocalizedMessage());
        }
      }
    }

    return providers;
  }

  static void updateAll(final User user, final JSONObject root) {
    for (SocialProvider _provider_ : SocialProvider.getProviders()) {
      _provider_.updateIn(user, root);
    }
  }

  static void readAll(final User user, final JSONObject root) {
    for (SocialProvider _provider_ : SocialProvider.getProviders()) {
      _provider_.readFrom(user, root);
    }
  }

  ////////////////////////////////////////////////////////////////////////////////////////////////

  // Interface SocialIdentity implementation

  ////////////////////////////////////////////////////////////////////////////////////////////////

  @Override
  public final String getShortName() {
    // A full key "a.b.c" gives "b"; a key with no dot throws ArrayIndexOutOfBoundsException.
    return getFullKey().split("\\.")[1];
  }

  ////////////////////////////////////////////////////////////////////////////////////////////////

  // Interface AccountProvider implementation

  ////////////////////////////////////////////////////////////////////////////////////////////////

  @Override
  public boolean isConnected(Session session) {
    return hasLinkedAccount(session.getUser());
  }

  @Override
  public String[] toIdArray(Object... endpoints) {
    // Accepts User entries (by their id) or String entries; any other entry, null included, makes
    // the whole result null.
    String[] ids = new String[endpoints.length];
    for (int i = 0; i < endpoints.length; ++i) {
      if (endpoints[i] instanceof User) {
        ids[i] = ((User) endpoints[i]).getId();
      } else if (endpoints[i] instanceof String) {
        ids[i] = (String) endpoints[i];
      } else {
        return null;
      }
    }
    return ids;
  }

  @Override
  public String getKey() {
    return getFullKey();
  }

  ////////////////////////////////////////////////////////////////////////////////////////////////

  // Public

  ////////////////////////////////////////////////////////////////////////////////////////////////

  public void clear(final User me) {
    // Clears by saving from an empty object, which has no entry under the JSON key.
    saveTo(me, new JSONObject());
  }

  public boolean hasLinkedAccount(User me) {
    return me.hasSocialData(getStorageKey());
  }

  public abstract String getFullKey();

  public abstract Class getProviderClass();

  ////////////////////////////////////////////////////////////////////////////////////////////////

  // Protected

  ////////////////////////////////////////////////////////////////////////////////////////////////

  protected String getStorageKey() {
    return getFullKey();
  }

  protected String getJsonKey() {
    return getShortName();
  }

  protected void readFrom(final User me, final JSONObject dst) {
    // Copies the stored object into dst under the JSON key; a user with no stored data leaves dst
    // untouched.
    final JSONObject jo = me.getSocialData(getStorageKey());
    if (jo != null) {
      try {
        dst.put(getJsonKey(), jo);
      } catch (JSONException e) {
        throw new IllegalStateException(e);
      }
    }
  }

  protected void saveTo(final User me, final JSONObject jo) {
    if (me == null || jo == null) {
      throw new IllegalArgumentException();
    }
    try {
      // Unlike updateIn, this always writes: the modes accept a missing key and a null value, so a
      // document without the JSON key still calls setSocialData.
      me.setSocialData(new SetterIntent().getJSONObject(jo, getJsonKey(), SetterIntent.KeyMode.USE_NULL_WHEN_NO_KEY,
          SetterIntent.ValueMode.ALLOWS_NULL_VALUE), getStorageKey());
    } catch (JSONException e) {
      throw new IllegalStateException(e);
    }
  }

  protected void updateIn(final User me, final JSONObject jo) {
    if (me == null || jo == null) {
      throw new IllegalArgumentException();
    }
    try {
      SetterIntent s = new SetterIntent();
      // Stores only when the key holds a non-null object, so absent data leaves the user's current
      // entry as it is.
      if (s.readJsonObject(jo, getJsonKey(), SetterIntent.ValueMode.REQUIRES_NON_NULL_VALUE)) {
        me.setSocialData((JSONObject) s.getValue(), getStorageKey());
      }
    } catch (JSONException e) {
      throw new IllegalStateException(e);
    }
  }
}
