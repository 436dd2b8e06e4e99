/*
 * Response type of getRegulations, typing the BaseJsonData payload as RegulationsData.
 */
package com.obmebex.grawroclaw.retrofit.model;

@SuppressWarnings("unused")
public class RegulationsJson extends BaseJsonData<RegulationsData>
{
}
