/*
 * Enum singleton holding one Jackson ObjectMapper that reads and writes fields only, ignoring
 * getters and setters, and keeps date/times as ISO text with their zone ID. deepClone round-trips
 * an object through JSON bytes into a fresh instance of its runtime class.
 */
package com.raldefen.common.core.json;

import com.raldefen.common.core.exception.SystemException;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;

import java.io.IOException;

public enum JsonMapper {
    INSTANCE;

    // The model keeps its state in fields and marks what is not saved as transient
    private final ObjectMapper mapper = new ObjectMapper()
            .registerModule(new JavaTimeModule())
            .setVisibility(PropertyAccessor.ALL, Visibility.NONE)
            .setVisibility(PropertyAccessor.FIELD, Visibility.ANY)
            .disable(SerializationFeature.FAIL_ON_EMPTY_BEANS)
            .disable(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS)
            .enable(SerializationFeature.WRITE_DATES_WITH_ZONE_ID)
            .disable(DeserializationFeature.ADJUST_DATES_TO_CONTEXT_TIME_ZONE);

    @SuppressWarnings("unchecked")
    public <T> T deepClone(T object) {
        try {
            // Reading back into the runtime class rather than T makes a subclass clone as itself.
            // Transient fields are not copied and keep the new instance's defaults. A null object
            // fails at getClass.
            return (T) mapper.readValue(mapper.writeValueAsBytes(object), object.getClass());
        } catch (IOException e) {
            // Jackson's processing errors are IOExceptions, so every read or write failure
            // surfaces as an unchecked SystemException.
            throw new SystemException("Could not clone " + object.getClass().getName(), e);
        }
    }
}
