/*
 * Typed marker with no fields of its own; parsing fills only what CaptainNetworkResponse declares.
 */
package com.solvarex.captain.model.net.response;

import com.solvarex.captain.model.net.CaptainNetworkResponse;

public class AgencyAuthResponse extends CaptainNetworkResponse {
}
