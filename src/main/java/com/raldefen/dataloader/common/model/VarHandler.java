/*
 * Holds named variables and substitutes them into strings written as ${name}. addVars merges maps,
 * with later keys overwriting earlier ones.
 */
package com.raldefen.dataloader.common.model;

import com.raldefen.common.core.type.TypeUtils;

import java.util.HashMap;
import java.util.Map;

public class VarHandler {
	private Map<String, Object> vars = new HashMap<String, Object>();

	public VarHandler addVars(Map<String, Object> vars) {
		this.vars.putAll(vars);
		return this;
	}

	/**
	 * Replaces every literal ${key} for each stored key; null values become an empty string.
	 * Example: run.dir set to "/data" turns "${run.dir}/in.csv" into "/data/in.csv". Placeholders
	 * with no stored key stay as written. HashMap order is unspecified, so whether a placeholder
	 * inside a substituted value is also replaced depends on iteration order. value must be
	 * non-null.
	 */
	public String replace(String value) {
		for (String key : vars.keySet()) {
			Object varValue = vars.get(key);
			value = value.replace("${" + key + "}", varValue == null ? "" : TypeUtils.toString(varValue));
		}
		return value;
	}
}
