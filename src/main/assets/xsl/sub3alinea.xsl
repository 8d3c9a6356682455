<?xml version="1.0" encoding="utf-8"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="text" encoding="utf-8"/>
  <!-- An indented item of a sub-paragraph, on its own line after a dash. -->
  <xsl:template match="/*">&lt;br/&gt;- <xsl:value-of select="content"/></xsl:template>
</xsl:stylesheet>
