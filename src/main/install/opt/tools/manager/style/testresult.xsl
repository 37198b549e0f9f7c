<?xml version="1.0" encoding="UTF-8"?>
<!-- Style of a result folder's <suite>.html: a table of the suite's test cases with their
     results. SummaryGenerator.deployStyle copies it into <result folder>/style/. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
 <xsl:output method="html" encoding="UTF-8"/>
 <xsl:template match="/test_definition">
  <html>
   <head><title>Test Result - <xsl:value-of select="suite/@name"/></title></head>
   <body>
    <p><a href="report.html">Summary</a></p>
    <xsl:for-each select="suite">
     <h1><xsl:value-of select="@name"/></h1>
     <table border="1">
      <tr><th>Set</th><th>Test case</th><th>Purpose</th><th>Type</th><th>Result</th><th>Actual result</th></tr>
      <xsl:for-each select="set/testcase">
       <tr>
        <td><xsl:value-of select="../@name"/></td>
        <td><xsl:value-of select="@id"/></td>
        <td><xsl:value-of select="@purpose"/></td>
        <td><xsl:value-of select="@execution_type"/></td>
        <td>
         <xsl:variable name="r" select="translate(@result, 'abcdefghijklmnopqrstuvwxyz', 'ABCDEFGHIJKLMNOPQRSTUVWXYZ')"/>
         <xsl:choose>
          <xsl:when test="$r = 'PASS' or $r = 'FAIL' or $r = 'BLOCK'"><xsl:value-of select="$r"/></xsl:when>
          <xsl:otherwise>N/A</xsl:otherwise>
         </xsl:choose>
        </td>
        <td><xsl:value-of select="result_info/actual_result"/></td>
       </tr>
      </xsl:for-each>
     </table>
    </xsl:for-each>
   </body>
  </html>
 </xsl:template>
</xsl:stylesheet>
