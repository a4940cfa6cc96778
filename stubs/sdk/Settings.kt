// Stand-in for the error-reporting SDK's settings (outside SDK): the base URL reports are posted to.
package sdk

object Settings {

    /**
     * Reports go to this URL + "/" + path. It starts from the System property "report.url", else
     * empty; a blank URL turns reporting off.
     */
    @JvmStatic
    @Volatile
    var uploadUrl: String = System.getProperty("report.url", "")

    @JvmStatic
    fun isReportEnabled(): Boolean = uploadUrl.isNotBlank()
}
