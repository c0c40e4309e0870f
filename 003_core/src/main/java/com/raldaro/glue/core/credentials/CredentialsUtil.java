/*
 * Joins tag strings into one comma-separated value and stores it on a credential event as its
 * "tags" property. When there are no tags the result is null and no property is set.
 */
package com.raldaro.glue.core.credentials;

import com.raldaro.glue.api.services.CredentialEvent;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

public class CredentialsUtil
{
  public static String buildTags(Collection<String> tags)
  {
    // The buffer stays null until the first tag, so an empty or null collection yields null rather
    // than "". For example, ["a", "b"] gives "a, b".
    StringBuffer buffer = null;
    if (tags == null) {
      tags = Collections.emptyList();
    }
    for (String tag : tags)
    {
      if (buffer == null) {
        buffer = new StringBuffer();
      } else {
        buffer.append(", ");
      }
      buffer.append(tag);
    }
    return buffer == null ? null : buffer.toString();
  }
  
  public static void addTags(CredentialEvent event, String... tags)
  {
    // A null varargs array is ignored; calling with no arguments passes an empty array, which
    // buildTags turns into null.
    if (tags == null) {
      return;
    }
    String tagString = buildTags(Arrays.asList(tags));
    // An existing "tags" property is only overwritten when at least one tag is given.
    if (tagString != null) {
      event.setProperty("tags", tagString);
    }
  }
}
