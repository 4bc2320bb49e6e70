package al.dev.hr.model.company

/*
IpAndMobileUsageResponse data class: Represents the response data telling whether IP
and/or mobile usage is in effect.
Parameters:
isUsingIp (Boolean): Indicates if IP address usage is in effect.
isUsingMobile (Boolean): Indicates if mobile device usage is in effect.
*/
data class IpAndMobileUsageResponse(
    val isUsingIp: Boolean,
    val isUsingMobile: Boolean
)
