/*
 * Checks that the session the base class opened belongs to unit UG, and that logging on as admin
 * with a wrong password raises SfingeScreenException.
 */
package br.gov.sc.tce.esfinge.desktop.framework;

import br.gov.sc.tce.esfinge.ServerTestCase;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;

import org.junit.Assert;
import org.junit.Test;

public class LogonTest extends ServerTestCase {

	@Test
	public void administratorLogsOn() throws Exception {
		Assert.assertNotNull(user.getSessionID());
		Assert.assertEquals(UG, user.getUnidadeGestora().getId());
	}

	@Test(expected = SfingeScreenException.class)
	public void wrongPasswordIsRefused() throws Exception {
		logon("admin", "errada");
	}
}
