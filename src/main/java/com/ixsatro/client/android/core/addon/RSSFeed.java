/*
 * Downloads an RSS feed for the current game and user, parses its items, and hands filtered
 * selections to callbacks while tracking which items were read. fetch answers from the items list
 * when one is cached; otherwise it runs an RssFetchTask on a single-thread executor made on first
 * use. Results come back through deliver, which posts a ResultDelivery to the Handler. state
 * guards requests: requestNextItem and the constructor set PENDING, and the callbacks set it back
 * to IDLE.
 */
package com.ixsatro.client.android.core.addon;

import android.os.Handler;

import com.ixsatro.client.android.core.config.CoreConfig;
import com.ixsatro.client.android.core.model.Session;
import com.ixsatro.client.android.core.model.User;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.http.client.methods.HttpUriRequest;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class RSSFeed {

  public static final RSSFeedFilter refreshFilter = new RefreshFilter();
  public static final RSSFeedFilter stickyFilter = new StickyFilter();
  public static final RSSFeedFilter unreadFilter = new UnreadFilter();
  /**
   * Unread first, then sticky, so the result is the sticky items that are still new.
   */
  public static final RSSFeedFilter chainedFilter = new ChainedFilter(unreadFilter, stickyFilter);

  private static final Set allowedImageTypes = new HashSet();

  static {
    // Only enclosures whose type is one of these exact strings are kept.
    Collections.addAll(allowedImageTypes, "image/png", "image/x-png", "image/jpeg");
  }

  final Session session;

  final RSSFeedListener listener;

  RSSItem cachedItem;
  private ExecutorService executor;
  State state = State.IDLE;

  List items;
  RSSItem firstItem;

  /**
   * Relies on RSSItem's identifier-based equals and hashCode, so two objects with the same guid
   * count as one.
   */
  private final Set markedAsRead = new HashSet();

  final Handler handler;

  HttpUriRequest request;
  boolean canceled;

  public RSSFeed(final RSSFeedListener listener) {
    this(null, listener);
  }

  public RSSFeed(final Session session, final RSSFeedListener listener) {
    if (session == null)
      this.session = Session.getInstance();
    else this.session = session;

    this.listener = listener;
    // The no-argument Handler binds to the constructing thread's Looper, so that thread must have
    // one, and results are delivered on it.
    handler = new Handler();

    // Without a listener no initial load is started, and state stays IDLE.
    if (listener != null) {
      InitialLoadCallback initialLoad = new InitialLoadCallback();
      initialLoad.feed = this;
      initialLoad.filter = refreshFilter;
      state = State.PENDING;
      fetch(initialLoad);
    }
  }

  private String getText(Node node) {
    // an empty element has no text node and gives null
    return node.getFirstChild() == null ? null : node.getFirstChild().getNodeValue();
  }

  List parseFeed(InputStream data) throws IOException {

    try {

      Document document = null;

      DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();

      documentBuilderFactory.setIgnoringComments(true);
      documentBuilderFactory.setExpandEntityReferences(false);

      DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
      document = documentBuilder.parse(data);

      List items = new ArrayList();

      NodeList nodeList = document.getElementsByTagName("item");

      final int length = nodeList.getLength();

      for (int i = 0; i < length; i++) {

        Node itemNode = nodeList.item(i);
        Node node = null;

        RSSItem item = new RSSItem(session.getContext());

        node = itemNode.getFirstChild();

        while (node != null) {

          if (node.getNodeType() == Node.ELEMENT_NODE) {

            String nodeName = node.getNodeName();

            if (nodeName.equalsIgnoreCase("guid")) {

              // An empty guid gives null here, so setIdentifier throws. The catch below turns that
              // into an IOException for the whole feed.
              item.setIdentifier(getText(node));

            } else if (nodeName.equalsIgnoreCase("title")) {

              item.setTitle(getText(node));

            } else if (nodeName.equalsIgnoreCase("description")) {

              item.setDescription(getText(node));

            } else if (nodeName.equalsIgnoreCase("link")) {

              item.setLink(getText(node));

            } else if (nodeName.equalsIgnoreCase("source")) {

              final String source = getText(node);
              String url = null;

              NamedNodeMap namedNodeMap = node.getAttributes();

              if (namedNodeMap != null) {
                Node urlNode = namedNodeMap.getNamedItem("url");

                if (urlNode != null) url = urlNode.getNodeValue();
              }

              // An item is marked sticky only when its source url equals feedUrl, ignoring case,
              // and the source text is Sticky. A source for another url leaves sticky false.
              if ((url != null) && (feedUrl().equalsIgnoreCase(url))) {
                item.setSticky("Sticky".equalsIgnoreCase(source));
              }

            } else if (nodeName.equalsIgnoreCase("enclosure")) {
            	
              NamedNodeMap namedNodeMap = node.getAttributes();
              
              if (namedNodeMap != null) {
            	  
            	  Node urlNode = namedNodeMap.getNamedItem("url");
            	  Node typeNode = namedNodeMap.getNamedItem("type");
            	  
            	  if ((urlNode != null) && (typeNode != null)) {
            		 final String type = typeNode.getNodeValue();
            		 if ((type != null) && allowedImageTypes.contains(type)) {
            			 item.setEnclosureUrl(urlNode.getNodeValue());
            		 }
            	  }
            	  
              }

            }

          }

          node = node.getNextSibling();
        }

        // Items missing a title or guid are dropped.
        if (item.isComplete())
          items.add(item);

      }

      return items;

    } catch (Exception pce) {

      // Any parse or setup failure, including runtime exceptions, leaves as an IOException that
      // carries only the message.
      throw new IOException(pce.getMessage());

    }

  }

  private void fetch(final RssFeedCallback callback) {

    // The lock matches the one ResultDelivery takes when it reads canceled.
    synchronized (this) {

      canceled = false;
      request = null;

    }

    // With cached items the callback runs at once on the calling thread, before fetch returns.
    if (items != null) {

      callback.onResult(items, null);

    } else {
    	
      if (executor == null) {
    	  executor = Executors.newSingleThreadExecutor();
      }
      executor.execute(new RssFetchTask(this, callback));

    }

  }

  final void deliver(final List items, final RssFeedCallback callback) {
    // Posting moves the result onto the handler's thread, where ResultDelivery.run stores the
    // items and calls the callback.
    handler.post(new ResultDelivery(this, items, callback));
  }

  final void markAsRead(final RSSItem item) {

    if (item != null) {

      markedAsRead.add(item);
      item.setRead(true);

    }

  }

  final String feedUrl() {

    // For game g and user 42 this gives host/games/g/users/42/feed. Without a user or user id it
    // is host/games/g/feed.
    String url = CoreConfig.host() + "/games/" + session.getListener().getIdentifier();

    final User user = session.getUser();

    if (user != null) {

      final String userId = user.getIdentifier();

      if (userId != null)
        url += "/users/" + userId;

    }

    return url + "/feed";

  }

  public RSSItem getCachedItem() {
    return cachedItem;
  }

  public boolean isMarked(final RSSItem item) {
    return markedAsRead.contains(item);
  }

  public boolean requestNextItem(final RssFeedCallback callback, final boolean markAsRead, final RSSFeedFilter filter) {

    boolean result = false;

    // While a fetch is PENDING the request is refused and false returned; the callback is not
    // called.
    if (getState() == State.IDLE) {

      state = State.PENDING;
      fetch(new RequestCallback(this, filter, markAsRead, callback));
      result = true;

    }

    return result;
  }

  public State getState() {
    return state;
  }

  public boolean isNew(final RSSItem item) {
    return !isMarked(item) && !item.isRead();
  }

  public void reset() {

    // Clearing items makes the next fetch download again; state and cachedItem are left as they
    // are.
    items = null;
    markedAsRead.clear();

  }

  public enum State {

    IDLE, PENDING
  }

  public static final class RequestNextItemCanceledException extends
      RuntimeException {

    private static final long serialVersionUID = 1L;

  }
}
