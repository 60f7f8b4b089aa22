/*
 * Steps shared by the crypto and md5 tasks: runTask validates the fields and then runs the
 * operation; abort asks a running task to stop.
 */
package br.gov.sc.tce.esfinge.util.crypto;

public interface IGeneralSecurityProcess
{
	public void runTask();

	public void validateFields();

	public void initializeOperationKind();

	public void abort();
}
