/*
 * Walks the syntax tree of a parsed SpEL expression to list the method names it calls and the
 * property paths it reads. Each public method starts a recursive walk at the root with an empty
 * list, then removes repeats while keeping the order in which names first appear. For vars, a
 * chain such as a.b.c is reported as one dotted path rather than as separate names. A chain ending
 * in a projection reports each name read inside the projection, prefixed with the path and "[]".
 */
package com.raldefen.dataloader.common.internal;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.expression.spel.SpelNode;
import org.springframework.expression.spel.ast.CompoundExpression;
import org.springframework.expression.spel.ast.MethodReference;
import org.springframework.expression.spel.ast.Projection;
import org.springframework.expression.spel.ast.PropertyOrFieldReference;
import org.springframework.expression.spel.standard.SpelExpression;

public class FormulaExpressionExtractor {
  private static final Logger logger = LoggerFactory.getLogger(FormulaExpressionExtractor.class);

  public List<String> extractFunctions(SpelExpression expr) {
    List<String> functions = traverseAndGatherFunctions(expr.getAST(), new ArrayList<>());

    // LinkedHashSet drops repeats but keeps first-seen order, so "max(a) + max(b)" yields [max]
    // once.
    functions = new ArrayList<>(new LinkedHashSet<>(functions));

    logger.debug("Extracted functions for expression ["+expr.getExpressionString()+"] are " + functions);
    return functions;
  }

  /**
   * Depth-first and pre-order, and it also visits method arguments. It fills and returns the same
   * list it was given, so names come out in source order.
   */
  private List<String> traverseAndGatherFunctions(SpelNode node, List<String> functions) {
    if (node instanceof MethodReference) {
      functions.add(((MethodReference) node).getName());
    }

    for (int i = 0; i < node.getChildCount(); i++) {
      traverseAndGatherFunctions(node.getChild(i), functions);
    }
    return functions;
  }

  public List<String> extractVars(SpelExpression expr) {
    List<String> vars = traverseAndGatherVars(expr.getAST(), new ArrayList<>());
    vars = new ArrayList<>(new LinkedHashSet<>(vars));
    logger.debug("Extracted vars for expression ["+expr.getExpressionString()+"] are " + vars);
    return vars;
  }

  /**
   * A property reference is a leaf here and its children are not visited. A compound node is
   * handed whole to extractCompoundVars, so its parts never appear as separate names. Any other
   * node is searched through each child.
   */
  private List<String> traverseAndGatherVars(SpelNode node, List<String> vars) {
    if (node instanceof CompoundExpression) {
      // Skip compound expression children and add parent as expression var
      vars.addAll(extractCompoundVars((CompoundExpression) node));
    } else if (node instanceof PropertyOrFieldReference) {
      vars.add(((PropertyOrFieldReference) node).getName());
    } else {
      for (int i = 0; i < node.getChildCount(); i++) {
        traverseAndGatherVars(node.getChild(i), vars);
      }
    }
    return vars;
  }

  /**
   * Worked cases: "a.b.c" gives ["a.b.c"]. "a.foo(x)" gives ["a", "x"], because the method child
   * adds x and the path is then put first. "children.![name]" gives ["children[].name"].
   */
  private List<String> extractCompoundVars(CompoundExpression node) {
    int last = node.getChildCount() - 1;
    // Only a projection in the last position is treated specially, and it is kept out of the loop
    // so its names are not added without the prefix.
    boolean projection = node.getChild(last) instanceof Projection;
    // Property parts are joined with . while other parts, such as method calls, add the vars they hold
    List<String> parts = new ArrayList<>();
    List<String> vars = new ArrayList<>();
    for (int i = 0; i < (projection ? last : node.getChildCount()); i++) {
      SpelNode child = node.getChild(i);
      if (child instanceof PropertyOrFieldReference) {
        parts.add(((PropertyOrFieldReference) child).getName());
      } else {
        traverseAndGatherVars(child, vars);
      }
    }
    // Property parts are joined in order, and non-property children in between are skipped, so
    // "a.foo().b" gives the path "a.b".
    String parent = parts.stream().collect(Collectors.joining("."));

    // With no property parts there is no path, so only the vars found inside the other children
    // are returned.
    if (parts.isEmpty()) {
      return vars;
    } else if (projection) {
      // Check for projection expression node
      // Source1.children.![name]
      // children.![name]

      // Find sub variable inside project
      List<String> subVars = traverseAndGatherVars(node.getChild(last), new ArrayList<>());
      // In the projection case the path itself is not added; "Source1.children.![name]" gives only
      // "Source1.children[].name".
      subVars.stream().map(subVar -> parent + "[]." + subVar).forEach(vars::add);
    } else {
      // Join all with . instead of adding as child vars
      vars.add(0, parent);
    }
    return vars;
  }
}
