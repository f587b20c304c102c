package com.raldefen.common.core.network;

/**
 * Stand-in for the core library's network settings of a dataload; this library reads none of them.
 */
public class NetworkConfig {
}
