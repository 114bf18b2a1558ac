/*
 * Checks how MsgDomainHelper swaps its main and assistant domains, including the case where no
 * assistant is given.
 */
package com.unicom.android.msg.protocol.net;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MsgDomainHelperTest {
	private final Context ctx = RuntimeEnvironment.getApplication();

	@Test
	public void exchangeSwapsMainAndAssistant() {
		MsgDomainHelper helper = new MsgDomainHelper(ctx, "stat_srv", "main.host", "assistant.host");
		// After one swap each getter returns the other's original value.
		helper.exchangeDomain();
		assertEquals("assistant.host", helper.getMainDomain());
		assertEquals("main.host", helper.getAssistantDomain());
	}

	@Test
	public void withoutAssistantBothAreTheMain() {
		// An empty assistant falls back to the main domain.
		MsgDomainHelper helper = new MsgDomainHelper(ctx, "stat_srv", "main.host", "");
		assertEquals("main.host", helper.getAssistantDomain());
		helper.exchangeDomain();
		// With both the same, swapping changes nothing.
		assertEquals("main.host", helper.getMainDomain());
		assertEquals("main.host", helper.getAssistantDomain());
	}
}
