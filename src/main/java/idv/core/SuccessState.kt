/*
 * Success state whose string form reads Success(...) rather than SuccessState(...).
 */
package idv.core

import app.idv.response.InitializeResponse

data class SuccessState(val result: InitializeResponse): SdkState() {
  override fun toString(): String = "Success(result=$result)"
}
