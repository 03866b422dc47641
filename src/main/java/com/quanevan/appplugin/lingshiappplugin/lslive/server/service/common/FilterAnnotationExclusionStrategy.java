/*
 * Gson exclusion strategy that leaves out of serialization and deserialization every class and
 * every field carrying FilterAnnotation.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

public class FilterAnnotationExclusionStrategy implements ExclusionStrategy {
    @Override
    public boolean shouldSkipClass(Class<?> classType) {
        FilterAnnotation classAnnotation = classType.getAnnotation(FilterAnnotation.class);
        return classAnnotation != null;
    }

    @Override
    public boolean shouldSkipField(FieldAttributes field) {
        // Only the presence of the annotation counts; none of its values are read.
        FilterAnnotation fieldAnnotation = field.getAnnotation(FilterAnnotation.class);
        return fieldAnnotation != null;
    }
}
