/*
 * Response wrapper for updateRegulations, whose BaseJsonData payload is left as plain Object.
 */
package com.obmebex.grawroclaw.retrofit.model;

@SuppressWarnings("unused")
public class DummyJsonData extends BaseJsonData<Object>
{
}
