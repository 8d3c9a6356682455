<?xml version="1.0" encoding="utf-8"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="text" encoding="utf-8"/>
  <!-- A sub-paragraph, on its own line: its number and its own words. -->
  <xsl:template match="/*">&lt;br/&gt;(<xsl:value-of select="@id"/>) <xsl:value-of select="content"/></xsl:template>
</xsl:stylesheet>
