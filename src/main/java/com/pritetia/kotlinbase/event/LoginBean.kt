/*
 * The login reply's data; LoginTest expects the nameZh values stored comma-joined.
 */
package com.pritetia.kotlinbase.event

//登录结果
data class LoginBean(var jwtToken: String, var name: String, var roles: List<Role>) {
    data class Role(var nameZh: String)
}
