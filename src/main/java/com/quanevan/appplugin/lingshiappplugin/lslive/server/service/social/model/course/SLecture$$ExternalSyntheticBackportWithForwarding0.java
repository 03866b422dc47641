/*
 * Empty final class in the course model package; it declares no fields, constructors or methods.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course;

public final class SLecture$$ExternalSyntheticBackportWithForwarding0 {}
