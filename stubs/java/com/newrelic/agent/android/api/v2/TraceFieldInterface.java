/*
 * Plain stand-in for an outside monitoring agent: com.newrelic.agent.android.api.v2.TraceFieldInterface
 * (New Relic Android agent), written for this project because the agent is not served by any
 * registry here. Only the member the project's code implements: _nr_setTrace(Trace).
 */
package com.newrelic.agent.android.api.v2;

import com.newrelic.agent.android.tracing.Trace;

/** Implemented by classes that can hold the agent's current trace. */
public interface TraceFieldInterface {
    void _nr_setTrace(Trace trace);
}
