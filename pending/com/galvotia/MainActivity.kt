package com.galvotia

import com.xendit.Models.XenditError
import com.xendit.Models.AuthenticatedToken
import com.xendit.Models.Authentication
import com.xendit.Models.CardInfo

fun convertCardInfo(cardInfo: CardInfo?) : unnamed.CardInfo {
  // A null input yields a CardInfo with every field null rather than a null result.
  return unnamed.CardInfo(cardInfo?.bank, cardInfo?.country, cardInfo?.type, cardInfo?.brand, cardInfo?.cardArtUrl, cardInfo?.fingerprint)
}

fun convertAuthenticatedToken(authenticated: AuthenticatedToken?) : unnamed.AuthenticatedToken {
  return unnamed.AuthenticatedToken(authenticated?.id, authenticated?.status, authenticated?.authenticationId, authenticated?.payerAuthenticationUrl, authenticated?.payerAuthenticationUrl, convertCardInfo(authenticated?.cardInfo), authenticated?.jwt, authenticated?.threedsVersion, authenticated?.environment, authenticated?.failureReason)
}

fun convertAuthentication(authentication: Authentication?) : unnamed.Authentication {
  return unnamed.Authentication(authentication?.id, authentication?.creditCardTokenId, authentication?.payerAuthenticationUrl, authentication?.status, authentication?.maskedCardNumber, convertCardInfo(authentication?.cardInfo), authentication?.requestPayload, authentication?.authenticationTransactionId, authentication?.threedsVersion, authentication?.failureReason)
}

fun convertXenditError(xenditError: XenditError?) : unnamed.XenditErrorResponse {
  // Placeholder text keeps the code and message non-null when the error or either field is
  // missing.
  val errorCode = xenditError?.errorCode ?: "default errorCode"
  val errorMessage = xenditError?.errorMessage ?: "default errorMessage"
  // Always builds an Authentication. Its fields are all null when the error or its authentication
  // is absent.
  val authentication = convertAuthentication(xenditError?.authentication)
  return unnamed.XenditErrorResponse(errorCode, errorMessage, authentication)
}
