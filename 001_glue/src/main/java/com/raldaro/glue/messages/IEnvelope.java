/*
 * Base envelope that holds an IHeaders object, with a getter, a setter and a factory.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;

public interface IEnvelope extends Serializable {

  IHeaders getHeaders();

  void setHeaders(IHeaders value);

  IHeaders createIHeaders();
}
