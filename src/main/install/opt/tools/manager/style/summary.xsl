<?xml version="1.0" encoding="UTF-8"?>
<!-- Style of a result folder's report.html: the plan, its device and a table of the suites with
     their counts. SummaryGenerator.deployStyle copies it into <result folder>/style/. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
 <xsl:output method="html" encoding="UTF-8"/>
 <xsl:template match="/result_summary">
  <html>
   <head><title>Test Report - <xsl:value-of select="@plan_name"/></title></head>
   <body>
    <h1>Test Report - <xsl:value-of select="@plan_name"/></h1>
    <table border="1">
     <tr><th>Profile</th><td><xsl:value-of select="environment/@tct_profile"/></td></tr>
     <tr><th>Version</th><td><xsl:value-of select="environment/@tct_version"/></td></tr>
     <tr><th>Device</th><td><xsl:value-of select="environment/@device_model"/> (<xsl:value-of select="environment/@device_id"/>)</td></tr>
     <tr><th>Build</th><td><xsl:value-of select="environment/@build_id"/></td></tr>
     <tr><th>Start</th><td><xsl:value-of select="summary/start_at"/></td></tr>
     <tr><th>End</th><td><xsl:value-of select="summary/end_at"/></td></tr>
    </table>
    <h2>Suites</h2>
    <table border="1">
     <tr><th>Suite</th><th>Total</th><th>Pass</th><th>Fail</th><th>Block</th><th>N/A</th><th>Pass rate</th></tr>
     <xsl:for-each select="suite">
      <tr>
       <td><a href="{@name}.html"><xsl:value-of select="@name"/></a></td>
       <td><xsl:value-of select="total_case"/></td>
       <td><xsl:value-of select="pass_case"/></td>
       <td><xsl:value-of select="fail_case"/></td>
       <td><xsl:value-of select="block_case"/></td>
       <td><xsl:value-of select="na_case"/></td>
       <td><xsl:value-of select="pass_rate"/>%</td>
      </tr>
     </xsl:for-each>
     <tr>
      <th>Total</th>
      <th><xsl:value-of select="sum(suite/total_case)"/></th>
      <th><xsl:value-of select="sum(suite/pass_case)"/></th>
      <th><xsl:value-of select="sum(suite/fail_case)"/></th>
      <th><xsl:value-of select="sum(suite/block_case)"/></th>
      <th><xsl:value-of select="sum(suite/na_case)"/></th>
      <th></th>
     </tr>
    </table>
   </body>
  </html>
 </xsl:template>
</xsl:stylesheet>
