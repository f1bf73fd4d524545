/*
 * Plain stand-in for an outside monitoring agent: com.newrelic.agent.android.background.ApplicationStateMonitor
 * (New Relic Android agent), written for this project because the agent is not served by any
 * registry here. Only the members the project's code calls: getInstance, activityStarted,
 * activityStopped; they report to nothing.
 */
package com.newrelic.agent.android.background;

/** The agent's foreground/background monitor; this stand-in is a no-op. */
public class ApplicationStateMonitor {

    private static final ApplicationStateMonitor INSTANCE = new ApplicationStateMonitor();

    protected ApplicationStateMonitor() {
    }

    public static ApplicationStateMonitor getInstance() {
        return INSTANCE;
    }

    public void activityStarted() {
    }

    public void activityStopped() {
    }
}
