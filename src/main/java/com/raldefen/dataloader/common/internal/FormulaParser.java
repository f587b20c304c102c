/*
 * Turns formula text into a ParsedFormula holding the SpEL expression, the field names it reads
 * and the functions it calls, and caches the result by its exact text. parse runs fixed steps:
 * parse, extract vars and functions, reject function names not declared on FormulaGlobalFunctions,
 * add fields read as $record['Name'], then remove the $record, $field and $value names. Later
 * calls with the same text return the cached object, so this work is done once per distinct string
 * and per FormulaParser instance.
 */
package com.raldefen.dataloader.common.internal;

import com.raldefen.common.core.utils.Dtils;
import com.raldefen.dataloader.common.formula.FormulaException;
import com.raldefen.dataloader.common.formula.FormulaGlobalFunctions;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.expression.spel.SpelNode;
import org.springframework.expression.spel.SpelParseException;
import org.springframework.expression.spel.ast.Indexer;
import org.springframework.expression.spel.ast.PropertyOrFieldReference;
import org.springframework.expression.spel.ast.SpelNodeImpl;
import org.springframework.expression.spel.ast.StringLiteral;
import org.springframework.expression.spel.standard.SpelExpression;
import org.springframework.expression.spel.standard.SpelExpressionParser;

public class FormulaParser {
  private final SpelExpressionParser parser = new SpelExpressionParser();
  /**
   * Keyed by the exact formula text, so formulas that differ only in spacing are parsed and stored
   * separately; entries are never removed.
   */
  private final Map<String, ParsedFormula> cache = new HashMap<>();
  private final FormulaExpressionExtractor extractor = new FormulaExpressionExtractor();

  /**
   * Compared ignoring case in isGlobalVar, so "$Record" is removed too.
   */
  private final List<String> globalVars = Dtils.listOf("$record", "$field", "$value");

  public ParsedFormula parse(String formula) {
    ParsedFormula parsedFormula = cache.get(formula);
    // A formula that fails parsing or validation throws before the put, so it is never cached and
    // is parsed again on each call.
    if (parsedFormula == null) {
      SpelExpression expr = parseExpression(formula);
      parsedFormula = new ParsedFormula();
      parsedFormula.setExpression(expr);
      parsedFormula.setFormula(formula);
      parsedFormula.setVars(extractor.extractVars(expr));
      parsedFormula.setFunctions(extractor.extractFunctions(expr));

      // Runs before the $record walk, so a formula with an unknown function throws without its
      // vars being completed.
      validateFunctions(parsedFormula);

      // Add fields referenced as $record['Field'] to the vars
      walkAst(null, (SpelNodeImpl) parsedFormula.getExpression().getAST(), parsedFormula.getVars());

      // Remove all global variables
      parsedFormula.setVars(parsedFormula.getVars().stream().filter(var -> !isGlobalVar(var)).distinct().collect(Collectors.toList()));

      cache.put(formula, parsedFormula);
    }
    return parsedFormula;
  }

  private SpelExpression parseExpression(String formula) {
    try {
      return (SpelExpression)parser.parseExpression(formula);
    } catch (SpelParseException e) {
      // Only the message of the Spring parse error is kept in the FormulaException.
      throw new FormulaException(e.getMessage());
    }
  }

  private boolean isGlobalVar(String var) {
    return Dtils.containsIgnoreCase(globalVars, var);
  }

  /**
   * For "$record['Amount'] + x", the $record reference's parent has an Indexer as its second child
   * holding the literal 'Amount', so "Amount" is added. A key that is not a string literal, such
   * as $record[x], adds nothing. Only the parent's second child is checked, and property nodes are
   * not descended into.
   */
  private void walkAst(SpelNodeImpl parent, SpelNodeImpl ast, List<String> recordFields) {
    if (ast instanceof PropertyOrFieldReference) {
      if (ast.toStringAST().equalsIgnoreCase("$record") && parent != null && parent.getChildCount() > 1) {
        if (parent.getChild(1) instanceof Indexer) {
          SpelNode child = ((Indexer) (parent.getChild(1))).getChild(0);
          if (child instanceof StringLiteral) {
            // Strip the surrounding single quotes
            recordFields.add(StringUtils.unwrap(child.toStringAST(), "'"));
          }
        }
      }
    } else {
      for (int i = 0; i < ast.getChildCount(); i++) {
        walkAst(ast, (SpelNodeImpl) ast.getChild(i), recordFields);
      }
    }
  }

  private void validateFunctions(ParsedFormula form) {
    // Check if we have implementation methods are used or not
    List<String> implMethods = new ArrayList<>();
    // getDeclaredMethods includes private methods and excludes inherited ones. Only names are
    // compared, so argument counts and types are not checked here.
    for (Method method : FormulaGlobalFunctions.class.getDeclaredMethods()) {
      implMethods.add(method.getName());
    }

    // Check for invalid methods
    List<String> invalidMethods = new ArrayList<>();
    for (String usedMethod : form.getFunctions()) {
      if (!implMethods.contains(usedMethod)) {
        invalidMethods.add(usedMethod);
      }
    }

    // All unknown names are reported together, for example "Invalid formula functions [foo, bar]".
    if (!invalidMethods.isEmpty()) {
      throw new FormulaException("Invalid formula functions " + invalidMethods);
    }
  }
}
