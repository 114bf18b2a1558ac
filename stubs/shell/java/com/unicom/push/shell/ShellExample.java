// Example of the stand-in host app: run by Robolectric against the stand-in push server (see README "Run").
package com.unicom.push.shell;

import android.content.Context;

import com.unicom.android.msg.protocol.UUMsgClient;
import com.unicom.push.core.storage.MessageStorage;
import com.unicom.push.shell.model.UnicomMessage;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the client, prints every callback and does the host's part for each message: convert it,
 * ask when to display it, and record it as displayed when that is now. Runs for
 * -Dexample.seconds (default 60), then stops the client.
 */
@RunWith(RobolectricTestRunner.class)
public class ShellExample {

	@Test
	public void run() throws InterruptedException {
		final Context context = RuntimeEnvironment.getApplication();
		ReceiveEvent event = new ReceiveEvent() {
			@Override
			public void onReceive(JSONObject message) {
				super.onReceive(message);
				if (!message.has("pushid")) {
					return; // a custom message: the host uses its JSON as it is
				}
				UnicomMessage unicomMessage = new UnicomMessage();
				MessageStorage.convert(context, message, unicomMessage);
				MessageStorage.displayMessage(context, message, unicomMessage);
				System.out.println("ShellExample pushid " + message.optLong("pushid") + " display delay "
						+ unicomMessage.getDelay() + " ms");
				if (unicomMessage.getDelay() == 0) {
					MessageStorage.saveDisplayMessage(context, message);
					System.out.println("ShellExample pushid " + message.optLong("pushid") + " displayed");
				}
			}
		};
		UUMsgClient client = UUMsgClient.getInstance(context, event);
		client.openMSGLog(true);
		client.start();
		long seconds = Long.getLong("example.seconds", 60);
		System.out.println("ShellExample running for " + seconds + " s");
		Thread.sleep(seconds * 1000);
		client.stop();
		System.out.println("ShellExample stopped");
	}
}
