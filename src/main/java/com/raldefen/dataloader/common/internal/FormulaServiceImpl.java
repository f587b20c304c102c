/*
 * Evaluates formulas against a record through a FormulaParser held in a static field, so parsed
 * formulas are cached across every instance. The four-argument evaluate wraps record, field and
 * value in a FormulaContext and calls the two-argument evaluate. It then unwraps FormulaValue
 * results, joins list results into text and turns failures into FormulaException with shorter
 * messages. Each evaluation builds a fresh evaluation context: only instance methods can be
 * called, properties are read without writes, and type references and constructors are refused.
 * validate parses without evaluating and returns the field names read.
 */
package com.raldefen.dataloader.common.internal;

import com.raldefen.common.core.exception.BusinessException;
import com.raldefen.common.core.model.Field;
import com.raldefen.common.core.type.TypeUtils;
import com.raldefen.common.core.utils.Dtils;
import com.raldefen.dataloader.common.formula.FormulaContext;
import com.raldefen.dataloader.common.formula.FormulaException;
import com.raldefen.dataloader.common.formula.FormulaService;
import com.raldefen.dataloader.common.formula.FormulaValue;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.core.convert.support.DefaultConversionService;
import org.springframework.expression.spel.SpelEvaluationException;
import org.springframework.expression.spel.SpelMessage;
import org.springframework.expression.spel.SpelParseException;
import org.springframework.expression.spel.support.DataBindingMethodResolver;
import org.springframework.expression.spel.support.DataBindingPropertyAccessor;
import org.springframework.expression.spel.support.StandardEvaluationContext;
import org.springframework.expression.spel.support.StandardTypeConverter;
import org.springframework.stereotype.Component;

@Component
public class FormulaServiceImpl implements FormulaService {

	private static final FormulaParser parser = new FormulaParser();
	private static final DefaultConversionService conversions = new DefaultConversionService();

	static {
		// A lone text argument of a varargs function stays whole instead of being split at its commas
		conversions.addConverter(String.class, Object[].class, text -> new Object[] { text });
	}

	@Override
	public Object evaluate(final String formula, final Map<String, Object> record, Field field, Object value) {
		try {
			// The BusinessException thrown here is rethrown unchanged by the first catch below.
			if (Dtils.isBlank(formula)) {
				throw new BusinessException("Formula cannot be blank");
			}

			FormulaContext context = new FormulaContext(record, field, value);
			Object outValue = evaluate(formula, context);

			if (outValue instanceof FormulaValue) {
				outValue = ((FormulaValue) outValue).get();
			}

			// If it is array
			if (outValue instanceof List) {
				// [1, null, "x"] becomes "1;;x", because each null becomes an empty entry between
				// separators.
				outValue = ((List) outValue).stream().map(val -> val == null ? "" : TypeUtils.toString(val))
						.collect(Collectors.joining(";"));
			}

			return outValue;
		} catch (BusinessException e) {
			throw e;
		} catch (Exception e) {
			if (e instanceof SpelParseException) {
				throw new FormulaException("Formula syntax error in formula [" + formula + "]. Error ["
						+ e.getMessage() + "]");
			}

			if (Dtils.isNotBlank(e.getMessage())
					&& e.getMessage().contains("cannot be found on object of type 'com.raldefen.dataloader.common.formula.FormulaContext'")) {
				// A record with Id 5 and name Acme adds " [id=5, name=Acme]", and a null record
				// adds nothing. The field name is taken from between "Property or field '" and "'
				// cannot be found".
				String recordInfo = record == null ? ""
						: " [id=" + record.get("Id") + ", name=" + record.get("name") + "]";
				throw new FormulaException("Field ["
						+ StringUtils.substringBetween(e.getMessage(), "Property or field '", "' cannot be found")
						+ "] not found in the input record"+recordInfo);
			}

			throw new FormulaException(e.getMessage(), e);
		}
	}

	@Override
	public Object evaluate(final String formula, FormulaContext context) {
		try {
			ParsedFormula parsedFormula = parser.parse(formula);
			// The parsed expression comes from the cache, while the evaluation context is rebuilt
			// on each call around the given FormulaContext.
			Object value = parsedFormula.getExpression().getValue(createContext(context));

			if (value instanceof FormulaValue) {
				value = ((FormulaValue) value).get();
			}
			return value;
		} catch (SpelEvaluationException e) {
			// Drop the context type detail from messages such as
			// EL1008E: Property or field 'X' cannot be found on object of type
			// 'com.raldefen.dataloader.common.formula.FormulaContext' - maybe not public?
			String msg = e.getMessage();
			// What remains is, for example, "EL1008E: Property or field 'X' cannot be found ",
			// which is appended after the formula text.
			msg = msg.replace("on object of type 'com.raldefen.dataloader.common.formula.FormulaContext' - maybe not public?","");
			e.printStackTrace();
			throw new BusinessException("Error evaluating formula [" + formula + "]. " + msg, e);
		}
	}

	private StandardEvaluationContext createContext(FormulaContext context) {
		// FormulaContext is the root object, so a bare name such as Amount is looked up on it.
		StandardEvaluationContext contextObj = new StandardEvaluationContext(context);
		// Read-only data binding: no reflection through getClass(), Class or ClassLoader
		contextObj.setPropertyAccessors(Dtils.listOf(new PropertyAccessor(), DataBindingPropertyAccessor.forReadOnlyAccess()));
		contextObj.setMethodResolvers(Dtils.listOf(DataBindingMethodResolver.forInstanceMethodInvocation()));
		contextObj.setTypeConverter(new StandardTypeConverter(conversions));
		// Any T(...) type reference fails with TYPE_NOT_FOUND instead of loading a class.
		contextObj.setTypeLocator(typeName -> {
			throw new SpelEvaluationException(SpelMessage.TYPE_NOT_FOUND, typeName);
		});
		// With no constructor resolvers, a new expression finds no constructor to call.
		contextObj.setConstructorResolvers(Collections.emptyList());
		return contextObj;
	}

	@Override
	public List<String> validate(String expression) {
		// Throws FormulaException for syntax errors or unknown functions. Otherwise it returns the
		// cached vars list itself, so changing the returned list changes the cache.
		ParsedFormula parsedFormula = parser.parse(expression);
		return parsedFormula.getVars();
	}
}
