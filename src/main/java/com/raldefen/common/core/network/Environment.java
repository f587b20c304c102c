package com.raldefen.common.core.network;

/**
 * Stand-in for the core library's environment of a dataload run; this library reads none of it.
 */
public class Environment {
}
