/*
 * A tree of topology data that an agent builds and later sends. createNode and createValue append
 * children under a lock, and the setters record name, frequency, timestamp, id or reference id,
 * type hint and flags. The package-level submit(ITopologyData) walks the tree depth-first,
 * creating one ITopologyDataNode per node on the outgoing request and copying this node's fields
 * into it. A node timestamp is converted to server time through the TimestampService when it is
 * set, and only that corrected value is sent. An id and a reference id cannot both be non-null on
 * one node.
 */
package com.raldaro.glue.core.services;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.CollectionUtils;
import com.raldaro.glue.api.services.InvalidTopologyException;
import com.raldaro.glue.api.services.TimestampService;
import com.raldaro.glue.api.services.TopologyDataSubmissionService;
import com.raldaro.glue.api.services.TopologyNode;
import com.raldaro.glue.messages.ITopologyData;
import com.raldaro.glue.messages.ITopologyDataNode;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;

import javax.annotation.Nonnull;

public class TopologyDataNode implements TopologyDataSubmissionService.Node, TopologyNode {
  private static final LogCategory CAT = LogCategory.getInstance(TopologyDataNode.class);

  private static final long serialVersionUID = 1L;
  /**
   * Zero means no timestamp. Any other value is stored as given, and its server-time form is kept
   * in mCorrectedNodeTimestamp.
   */
  private long mNodeTimestamp = 0L; // actual, declared timestamp for this node
  private Long mCorrectedNodeTimestamp = null; // mNodeTimestamp converted to server timestamp
                                               // closer to server's time
                                               // (only created if mNodeTimestamp != 0)
  private Long mFrequency = null;
  private final String mName;
  private final TimestampService mTimeStampService;

  private transient String mLogSource = null;
  private String mId = null;
  private String mRefId = null;
  private String mTypeHint = null;
  private boolean mIsReplace = false;
  private boolean mIsReference = false;

  /**
   * Both child lists stay null until the first child is created, so every reader must handle null
   * as meaning no children.
   */
  private List<TopologyDataNode> mChildNodes = null;
  private List<TopologyDataValue> mChildValues = null;
  /**
   * This lock guards both creating and iterating the child lists, so agents may add children from
   * several threads.
   */
  private final Object LIST_LOCK = new Object(); // locks the child nodes/values lists from concurrent
                                                 // modification if agents are submitting topology in multiple threads

  TopologyDataNode(String name, long sampleFreq, TimestampService timestampService, String logSource) {
    mName = name;
    // Long.MIN_VALUE means no frequency. createNode passes it, which leaves mFrequency null, so
    // getNodeFrequency reports 0 and setValues sends null. The assert only fires when assertions
    // are enabled.
    if (sampleFreq != Long.MIN_VALUE) {
      assert sampleFreq >= 0 : "Sample frequency must not be negative";
      mFrequency = sampleFreq;
    }
    mTimeStampService = timestampService;
    mLogSource = logSource;
    // A name containing the refid marker makes the node a reference from the start. setRefId also
    // sets this flag.
    mIsReference = name.indexOf("##refid##") != -1;
  }

  public TopologyDataSubmissionService.Node createNode(String name) {
    // A child shares this node's timestamp service and log source and starts with no frequency.
    TopologyDataNode n = new TopologyDataNode(name, Long.MIN_VALUE, mTimeStampService, mLogSource);
    synchronized (LIST_LOCK) {
      if (mChildNodes == null) {
        mChildNodes = CollectionUtils.newArrayList();
      }
      mChildNodes.add(n);
    }
    return n;
  }

  public TopologyDataSubmissionService.Value createValue(String name) {
    // A value is given the owning node's name as well as its own name.
    TopologyDataValue v = new TopologyDataValue(mName, name, mTimeStampService, mLogSource);
    synchronized (LIST_LOCK) {
      if (mChildValues == null) {
        mChildValues = CollectionUtils.newArrayList();
      }
      mChildValues.add(v);
    }
    return v;
  }

  public void setNodeFrequency(long frequency) {
    this.mFrequency = frequency;
  }

  public long getNodeFrequency() {
    if (this.mFrequency == null) {
      return 0L;
    }
    return this.mFrequency;
  }

  public String getName() {
    return mName;
  }

  public void setNodeTimestamp(long timestamp) {
    mNodeTimestamp = timestamp;

    // compute a corrected timestamp only if 'timestamp' != 0
    if (mNodeTimestamp != 0) {
      // The correction is computed once, at set time, so later changes in the server clock
      // difference do not affect it. With TimestampServiceImpl, a local time of 1,000,000 and a
      // difference of 200 becomes 999,800.
      GregorianCalendar corrected = mTimeStampService.getCorrectedTimestamp(timestamp);
      mCorrectedNodeTimestamp = corrected.getTimeInMillis();
      // The Date strings are only built when the debug level is above 1.
      if (CAT.getDebugLevel() > 1) {
        CAT.debug2("Converted local timestamp " + timestamp + " (" + new Date(timestamp) + ") "
                   + "to server timestamp " + corrected.getTimeInMillis() + " (" + new Date(corrected.getTimeInMillis()) + ") "
                   + "a difference of " + (timestamp - corrected.getTimeInMillis()) + " ms");
      }
    } else {
      mCorrectedNodeTimestamp = null;
    }
  }

  public long getNodeTimestamp() {
    return mNodeTimestamp;
  }

  public void setId(String id) throws InvalidTopologyException {
    // Passing null is always accepted, even when a reference id exists. Only a non-null id
    // conflicts.
    if ((mRefId != null) && (id != null)) {
      throw new InvalidTopologyException(mLogSource, "Cannot set an ID on " + mName + " when a reference ID already exists.");
    }
    mId = id;
  }

  public void setRefId(String refid) throws InvalidTopologyException {
    if ((mId != null) && (refid != null)) {
      throw new InvalidTopologyException(mLogSource, "Cannot set a reference ID on " + mName + " when an ID already exists.");
    }
    mRefId = refid;
    // The reference flag stays true after this call, even when refid is null.
    mIsReference = true;
  }

  public void setTypeHint(String type) {
    mTypeHint = type;
  }

  private boolean mIsIdentity;

  public boolean isIdentity() {
    return mIsIdentity;
  }

  public void setIsIdentity(boolean isIdentity) {
    mIsIdentity = isIdentity;
  }

  public void setReplace(boolean replace) {
    this.mIsReplace = replace;
  }

  public boolean isReplace() {
    return mIsReplace;
  }

  private void setValues(ITopologyDataNode node) {
    node.setName(mName);
    node.setFrequency(mFrequency);
    // The corrected timestamp is sent, not the raw local one, and it is null when no timestamp was
    // set.
    node.setTimestamp(mCorrectedNodeTimestamp);
    node.setId(mId);
    node.setRefid(mRefId);
    node.setType(mTypeHint);
    // The identity and replace flags are written only when true, so a false value leaves the
    // target node's own default.
    if (mIsIdentity) {
      node.setIsIdentity(mIsIdentity);
    }
    if (mIsReplace) {
      node.setReplace(mIsReplace);
    }
  }

  private void submitChildren(ITopologyDataNode node) {
    // Child nodes are written before child values, each under a separate lock hold. Each child's
    // submit takes that child's own lock while the parent's lock is still held, so locks are taken
    // from parent down to child.
    synchronized (LIST_LOCK) {
      if (mChildNodes != null) {
        for (TopologyDataNode child : mChildNodes) {
          child.submit(node);
        }
      }
    }

    synchronized (LIST_LOCK) {
      if (mChildValues != null) {
        for (TopologyDataValue child : mChildValues) {
          child.submit(node);
        }
      }
    }
  }

  private void submit(ITopologyDataNode parentNode) {
    // The node is created and attached to its parent before its fields and children are filled in.
    ITopologyDataNode node = parentNode.createNode();
    parentNode.addNode(node);
    setValues(node);

    // write any child elements
    submitChildren(node);
  }

  void submit(ITopologyData request) {
    // This is the entry point for the root: it attaches the node directly to the request instead
    // of to a parent node.
    ITopologyDataNode node = request.createNodes();
    request.addNodes(node);
    setValues(node);

    // write any child elements
    submitChildren(node);
  }

  boolean isReference() {
    return mIsReference;
  }

  boolean isEmpty() {
    synchronized (LIST_LOCK) {
      // A node counts as empty only when it has neither child nodes nor child values.
      return (mChildNodes == null || mChildNodes.size() == 0) && (mChildValues == null || mChildValues.size() == 0);
    }
  }

  @Nonnull
  Iterator<TopologyDataNode> iterator() {
    synchronized (LIST_LOCK) {
      if (mChildNodes == null) {
        // With no children yet, a fresh empty iterator is returned instead of null, matching the
        // @Nonnull contract.
        return new CollectionUtils.EmptyIterator<TopologyDataNode>();
      }
      return mChildNodes.iterator();
    }
  }

  boolean hasChildNodes() {
    synchronized (LIST_LOCK) {
      return (mChildNodes != null) && (mChildNodes.size() > 0);
    }
  }

  /**
   * Validate this node and its child values.
   * 
   * @param agentName The agent name to include in any exception messages
   * @throws InvalidTopologyException If something is wrong with the data
   */
  void validate(String agentName) throws InvalidTopologyException {
    // Because an unset frequency reads as 0, this check fails only for an explicit negative
    // setNodeFrequency.
    if (getNodeFrequency() < 0) {
      throw new InvalidTopologyException(agentName, "The frequency for node " + getName() + " cannot be less than 0. " + "Found "
                                                    + getNodeFrequency());
    }
    // This checks the raw local timestamp, not the corrected one.
    if (getNodeTimestamp() < 0) {
      throw new InvalidTopologyException(agentName, "The time stamp for node " + getName() + " cannot be less than 0. " + "Found "
                                                    + getNodeTimestamp());
    }

    synchronized (LIST_LOCK) {
      if (mChildValues != null) {
        // Only this node's direct values are validated here. Child nodes are not visited.
        for (TopologyDataValue value : mChildValues) {
          value.validate(agentName, getName());
        }
      }
    }
  }
}
