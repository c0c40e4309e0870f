/*
 * Ordered list of IField descriptions, grown through addFields.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;
import java.util.List;

public interface IMeta extends Serializable {

  List<? extends IField> getFields();

  void addFields(IField value);

  IField createFields();
}
