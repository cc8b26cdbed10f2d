package com.valroto.exercise.api;

import com.norriro.agent.sdk.android.YDAgent;
import com.norriro.agent.sdk.android.YDAppAgent;

/**
 * The sleep monitor's hold on the usage session. A night of monitoring keeps the screen open for
 * hours, so at its start and then every hour it logs the usage session out: the analytics agent
 * closes it instead of counting the night as use. The server session stays signed in, since the
 * night's record is uploaded with it.
 */
public class SessionClient
{
	public static void logout(String sessionId)
	{
		YDAppAgent agent = YDAgent.appAgent();
		if (agent != null)
			agent.onKillProcess();
	}
}
