/*
 * Carries run options for a data load: environment, version, edition, license key, environment id,
 * and switches for error logging, info logging, cleanup and debug. Setters return this so calls
 * can be chained. The string fields start null until set.
 */
package com.raldefen.dataloader.common.model;

public class DataloadOptions {
    private String env;
    private String realfireVersion;
    private String realfireEdition;
    private String licenseKey;
    private String envId;
    /**
     * Error logging, info logging and cleanup start enabled.
     */
    private boolean errorLogging = true;
    private boolean infoLogging = true;
    private boolean cleanup =true;
    /**
     * Debug starts disabled.
     */
    private boolean debug = false;

    public String getEnv() {
        return env;
    }

    public DataloadOptions setEnv(String env) {
        this.env = env;
        return this;
    }

    public String getRealfireVersion() {
        return realfireVersion;
    }

    public DataloadOptions setRealfireVersion(String realfireVersion) {
        this.realfireVersion = realfireVersion;
        return this;
    }

    public String getRealfireEdition() {
        return realfireEdition;
    }

    public DataloadOptions setRealfireEdition(String realfireEdition) {
        this.realfireEdition = realfireEdition;
        return this;
    }

    public String getLicenseKey() {
        return licenseKey;
    }

    public DataloadOptions setLicenseKey(String licenseKey) {
        this.licenseKey = licenseKey;
        return this;
    }

    public String getEnvId() {
        return envId;
    }

    /**
     * Like the other setters, stores the value as given and returns this for chaining.
     */
    public DataloadOptions setEnvId(String envId) {
        this.envId = envId;
        return this;
    }

    public boolean isErrorLogging() {
        return errorLogging;
    }

    public DataloadOptions setErrorLogging(boolean errorLogging) {
        this.errorLogging = errorLogging;
        return this;
    }

    public boolean isInfoLogging() {
        return infoLogging;
    }

    public DataloadOptions setInfoLogging(boolean infoLogging) {
        this.infoLogging = infoLogging;
        return this;
    }

    public boolean isCleanup() {
        return cleanup;
    }

    public DataloadOptions setCleanup(boolean cleanup) {
        this.cleanup = cleanup;
        return this;
    }

    public boolean isDebug() {
        return debug;
    }

    public DataloadOptions setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

}
