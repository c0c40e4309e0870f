/*
 * Keeps per-agent-name settings for simulating how a server treats incoming messages: a verified
 * delay in seconds, and drop and lose rules given as an every-Nth-message count, a probability, or
 * both. shouldAccept counts each message for an agent that has settings and returns DROP,
 * DISAPPEAR or ACCEPT, checking drop before lose. Agents with no settings are always accepted and
 * report the default delay. For each rule, a type string equal to "drop", ignoring case, selects
 * the drop setting, and any other value, null included, selects the lose setting.
 */
package com.raldaro.glue.tools.agentharness.services;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nullable;

public class ServerBehaviorSimulator {
   /**
    * Delay in seconds reported for agents with no stored delay.
    */
   public static final int DEFAULT_DELAY = 10;


   /**
    * Settings keyed by agent name; a setter creates the entry the first time it is called for a
    * name.
    */
   private final Map<String, Details> mDetails;

   public ServerBehaviorSimulator() {
      mDetails = new ConcurrentHashMap<String, Details>(1);
   }


   /**
    * Returns the stored delay, or DEFAULT_DELAY when the agent has no entry.
    */
   public int getVerifiedDelaySeconds(final String agentName) {
      Details d = mDetails.get(agentName);
      if (d != null) {
         return d.mDelayInSecs;
      }
      return DEFAULT_DELAY;
   }

   public void setVerifiedDelaySeconds(final String agentName, final int delayInSecs) {
      Details d = mDetails.get(agentName);
      if (d != null) {
         d.mDelayInSecs = delayInSecs;
      } else {
         d = new Details();
         d.mDelayInSecs = delayInSecs;
         mDetails.put(agentName, d);
      }
   }

   /**
    * Returns null both when the agent has no entry and when that rule's percentage was never set.
    */
   @Nullable
   public Double getPercentage(final String agentName, final String type) {
      Details d = mDetails.get(agentName);
      if (d != null) {
         return "drop".equalsIgnoreCase(type) ? d.mDropPercentage : d.mLosePercentage;
      }
      return null;
   }

   /**
    * Passing null clears that rule's percentage.
    */
   public void setPercentage(final String agentName, final String type, @Nullable final Double percentage) {
      Details d = mDetails.get(agentName);
      if (d == null) {
         d = new Details();
         mDetails.put(agentName, d);
      }
      if ("drop".equalsIgnoreCase(type)) {
         d.mDropPercentage = percentage;
      } else {
         d.mLosePercentage = percentage;
      }
   }

   @Nullable
   public Integer getCount(final String agentName, final String type) {
      Details d = mDetails.get(agentName);
      if (d != null) {
         return "drop".equalsIgnoreCase(type) ? d.mDropCount : d.mLoseCount;
      }
      return null;
   }

   public void setCount(final String agentName, final String type, @Nullable final Integer count) {
      Details d = mDetails.get(agentName);
      if (d == null) {
         d = new Details();
         mDetails.put(agentName, d);
      }
      if ("drop".equalsIgnoreCase(type)) {
         d.mDropCount = count;
      } else {
         d.mLoseCount = count;
      }
   }

   /**
    * Agents without an entry are accepted and not counted. When both rules match a message, DROP
    * wins, because the lose rule is checked only after the drop rule fails.
    */
   public Disposition shouldAccept(final String agentName) {
      Details d = mDetails.get(agentName);
      if (d == null) {
         return Disposition.ACCEPT;
      }
      // The counter goes up before the checks, so with a drop count of 3 the 3rd, 6th and 9th
      // messages are dropped.
      ++d.mMessageCount;
      if (d.shouldDrop()) {
         return Disposition.DROP;
      } else if (d.shouldLose()) {
         return Disposition.DISAPPEAR;
      }
      return Disposition.ACCEPT;      
   }



   /**
    * Mutable settings for one agent; the fields are changed in place by the simulator's setters
    * and by shouldAccept.
    */
   private static final class Details {
      private int mDelayInSecs = DEFAULT_DELAY;
      
      private long mMessageCount = 0;
      private Double mDropPercentage = null;
      private Integer mDropCount = null;
      private Double mLosePercentage = null;
      private Integer mLoseCount = null;


      public boolean shouldDrop() {
         return matches(mDropCount, mDropPercentage);
      }

      public boolean shouldLose() {
         return matches(mLoseCount, mLosePercentage);
      }


      /**
       * The count rule is tried first, and the probability rule is consulted only when the count
       * rule does not match.
       */
      private boolean matches(Integer count, final Double percentage) {
         boolean match = false;
         // A count of zero, a negative count or null disables the every-Nth rule.
         if (count != null && count.intValue() > 0) {
            match = (mMessageCount % count.intValue() == 0);
         }
         if (!match && percentage != null) {
            // Math.random() returns a value in [0, 1), so 0.25 matches about a quarter of
            // messages, and any value of 1 or more matches every message.
            match = (Math.random() <= percentage.doubleValue());
         }
         return match;
      }
   }

   /**
    * Outcome of shouldAccept for one message.
    */
   public static enum Disposition {
      DROP, ACCEPT, DISAPPEAR;
   }
}
