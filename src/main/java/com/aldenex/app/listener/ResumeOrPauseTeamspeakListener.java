/*
 * Callback that delivers a single boolean, isResume, through onResumeOrPauseTeamspeak.
 */
package com.aldenex.app.listener;

public interface ResumeOrPauseTeamspeakListener {

    void onResumeOrPauseTeamspeak(boolean isResume);
}
