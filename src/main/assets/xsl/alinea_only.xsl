<?xml version="1.0" encoding="utf-8"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="text" encoding="utf-8"/>
  <!-- A paragraph: its letter and its own words without its sub-paragraphs. -->
  <xsl:template match="/*">(<xsl:value-of select="@id"/>) <xsl:value-of select="content"/></xsl:template>
</xsl:stylesheet>
