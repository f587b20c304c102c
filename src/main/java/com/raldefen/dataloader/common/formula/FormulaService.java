package com.raldefen.dataloader.common.formula;

import com.raldefen.common.core.model.Field;
import com.raldefen.common.core.type.TypeUtils;

import java.util.List;
import java.util.Map;

/**
 * There are two evaluate entry points: one takes a prepared FormulaContext, the other takes the
 * parts a context is built from.
 */
public interface FormulaService {

	/**
	 * Evaluates formula
	 * 
	 * @param formula Formula to be evaluated
	 * @param formulaContext Formula context
	 * @return Evaluated value
	 */
	Object evaluate(String formula, FormulaContext formulaContext);

	/**
	 * Evaluates formula
	 *
	 * @param formula Formula to be evaluated
	 * @param record Record values
	 * @param field Field being evaluated
	 * @param value Field value
	 * @return Evaluated value
	 */
	Object evaluate(String formula, Map<String, Object> record, Field field, Object value);

	/**
	 * Evaluate and return whether formula result is boolean true
	 * 
	 * @param formula Formula to be evaluated
	 * @param formulaContext Formula context
	 * @return Return if formula is true
	 */
	default boolean isTrue(String formula, FormulaContext formulaContext) {
		// How a non-boolean result maps is decided by TypeUtils.toBoolean, which is called with
		// false as its second argument.
		return TypeUtils.toBoolean(evaluate(formula, formulaContext), false);
	}

	/**
	 * Passes a null context, so evaluate(String, FormulaContext) must accept null here.
	 */
	default boolean isTrue(String formula) {
		return isTrue(formula, null);
	}

	/**
	 * Validate the formula.
	 *
	 * @param formula Formula to be validated
	 * @return Returns list of errors if formula is not valid
	 */
	List<String> validate(String formula);
}
