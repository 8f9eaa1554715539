/*
 * Declares no fields, so when Gson reads any JSON object into it, no data is kept.
 */
package com.pridelix.broadband.module.entities;

public class SuccessInfo {
}
