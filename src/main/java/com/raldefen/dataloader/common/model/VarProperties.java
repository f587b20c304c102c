package com.raldefen.dataloader.common.model;

import com.raldefen.common.core.utils.PropertiesBase;

public class VarProperties<T> extends PropertiesBase<T> {
	// Replaces ${vars} such as the run vars in the values read
	protected transient VarHandler varHandler = new VarHandler();

	public VarHandler getVarHandler() {
		return varHandler;
	}
}
