/*
 * Plain stand-in for an outside monitoring agent: com.newrelic.agent.android.instrumentation.Instrumented
 * (New Relic Android agent), written for this project because the agent is not served by any
 * registry here. A marker annotation with no effect.
 */
package com.newrelic.agent.android.instrumentation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a class as instrumented by the monitoring agent. */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface Instrumented {
}
