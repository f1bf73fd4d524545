/*
 * Plain stand-in for an outside monitoring agent: com.newrelic.agent.android.tracing.Trace
 * (New Relic Android agent), written for this project because the agent is not served by any
 * registry here. The project's code only holds references to it, so it has no members.
 */
package com.newrelic.agent.android.tracing;

/** A trace of the monitoring agent; this stand-in records nothing. */
public class Trace {
    public Trace() {
    }
}
