/*
 * The identity-verification calls to the bank, written from its callers: DrabelioModule builds it
 * over the registered RemoteRequestService, and DrabelioIDVerification sends its enquiry and
 * initialize requests through api.
 */
package repository

import app.remote4.RemoteRequestService

class DrabelioRemoteRepository(val api: RemoteRequestService)
