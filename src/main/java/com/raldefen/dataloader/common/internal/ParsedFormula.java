/*
 * Holds one parsed formula: its source text, SpEL expression, field names read and functions
 * called, with Lombok getters, chainable setters, equals and hashCode.
 */
package com.raldefen.dataloader.common.internal;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;

import org.springframework.expression.spel.standard.SpelExpression;

@NoArgsConstructor
@Data
@Accessors(chain = true)
public class ParsedFormula {
  private String formula;
  private SpelExpression expression;
  private List<String> vars = new ArrayList<>();
  private List<String> functions = new ArrayList<>();
}
